package app.player;

import android.app.NotificationManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import app.util.Extensions;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import androidx.core.app.NotificationCompat;
import androidx.palette.graphics.Palette;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0-\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u001c\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0016J\u001c\u0010\b\u001a\u00020\u00032\b\u0010\t\u001a\u0004\u0018\u00010\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J\u0012\u0010\r\u001a\u00020\u00032\b\u0010\u000e\u001a\u0004\u0018\u00010\u0007H\u0016\u00a8\u0006\u000f"},
        d2 = {"com/sellelor/nicotap/nico/PlayerService$setThumbnail$1$1", "Lcom/squareup/picasso/Target;", "onBitmapFailed", "", "e", "Ljava/lang/Exception;", "errorDrawable", "Landroid/graphics/drawable/Drawable;", "onBitmapLoaded", "bitmap", "Landroid/graphics/Bitmap;", "from", "Lcom/squareup/picasso/Picasso$LoadedFrom;", "onPrepareLoad", "placeHolderDrawable", "app_release"}
)
public final class ThumbnailTarget implements Target {
    public final LoadThumbnailAction task;

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (bitmap == null) {
            return;
        }
        // Tints the notification with the thumbnail's palette color and sets it as the large icon
        final class UpdateNotification extends Lambda implements Function0 {
            public final Bitmap thumbnail;

            @Override
            public Object invoke() {
                NotificationCompat.Builder builder = ThumbnailTarget.this.task.builder;
                Bitmap source = thumbnail;
                Unit result = null;
                if (source == null) {
                    Intrinsics.checkParameterIsNotNull(source, "$this$backgroundColor");
                    throw null;
                }
                Palette palette = Palette.from(source).generate();
                Intrinsics.checkExpressionValueIsNotNull(palette, "androidx.palette.graphic\u2026tte.from(this).generate()");
                Palette.Swatch swatch = palette.getVibrantSwatch();
                if (swatch == null) {
                    swatch = palette.getLightVibrantSwatch();
                }
                if (swatch == null) {
                    swatch = palette.getDarkVibrantSwatch();
                }
                if (swatch == null) {
                    swatch = palette.getMutedSwatch();
                }
                if (swatch == null) {
                    swatch = palette.getLightMutedSwatch();
                }
                if (swatch == null) {
                    swatch = palette.getDarkMutedSwatch();
                }

                builder.setColor(swatch != null ? swatch.getRgb() : -1);
                NotificationCompat.Builder iconBuilder = ThumbnailTarget.this.task.builder;
                Bitmap largeIcon = thumbnail;
                if (largeIcon != null && Build.VERSION.SDK_INT < 27) {
                    Resources resources = iconBuilder.mContext.getResources();
                    int maxWidth = resources.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_width);
                    int maxHeight = resources.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_height);
                    if (largeIcon.getWidth() > maxWidth || largeIcon.getHeight() > maxHeight) {
                        double scale = Math.min((double) maxWidth / Math.max(1, largeIcon.getWidth()), (double) maxHeight / Math.max(1, largeIcon.getHeight()));
                        largeIcon = Bitmap.createScaledBitmap(largeIcon, (int) Math.ceil(largeIcon.getWidth() * scale), (int) Math.ceil(largeIcon.getHeight() * scale), true);
                    }
                }

                iconBuilder.setLargeIcon(largeIcon);
                LoadThumbnailAction task = ThumbnailTarget.this.task;
                NotificationManager notificationManager = task.service.notificationManager;
                if (notificationManager != null) {
                    notificationManager.notify(1, task.builder.build());
                    result = Unit.INSTANCE;
                }
                return result;
            }

            public UpdateNotification(Bitmap thumbnail) {
                super(0);
                this.thumbnail = thumbnail;
            }
        }
        Extensions.runOnMain(new UpdateNotification(bitmap));
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    public ThumbnailTarget(LoadThumbnailAction task) {
        super();
        this.task = task;
        // Picasso holds its targets weakly: the service keeps this one while the artwork loads.
        task.service.thumbnailTarget = this;
    }
}
