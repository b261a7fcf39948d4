package app.mvvm.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import androidx.palette.graphics.Palette;

import kotlin.Metadata;

@Metadata(d1 = {"\u00001\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003*\u0001\u0000\b\n\u0018\u00002\u00020\u0001J\"\u0010\u0002\u001a\u00020\u00032\u000e\u0010\u0004\u001a\n\u0018\u00010\u0005j\u0004\u0018\u0001`\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016J\u001c\u0010\t\u001a\u00020\u00032\b\u0010\n\u001a\u0004\u0018\u00010\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\rH\u0016J\u0012\u0010\u000e\u001a\u00020\u00032\b\u0010\u000f\u001a\u0004\u0018\u00010\bH\u0016\u00a8\u0006\u0010"}, d2 = {"com/exampledev/nicotap/mvvm/view/PlaylistPlayerViewModel$loadThumbnail$1", "Lcom/squareup/picasso/Target;", "onBitmapFailed", "", "e", "Ljava/lang/Exception;", "Lkotlin/Exception;", "errorDrawable", "Landroid/graphics/drawable/Drawable;", "onBitmapLoaded", "bitmap", "Landroid/graphics/Bitmap;", "from", "Lcom/squareup/picasso/Picasso$LoadedFrom;", "onPrepareLoad", "placeHolderDrawable", "app_release"}, mv = {1, 1, 16})
public final class ThumbnailLoadTarget implements Target {
    public final PlaylistPlayerViewModel viewModel;

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (bitmap == null) {
            return;
        }
        Palette.Builder builder = Palette.from(bitmap);
        Palette.PaletteAsyncListener listener = new Palette.PaletteAsyncListener() {
            @Override
            public final void onGenerated(Palette palette) {
                if (palette != null) {
                    ThumbnailLoadTarget.this.viewModel.palette.postValue(palette);
                    // Take the first swatch available, in order of preference
                    Palette.Swatch swatch = palette.getLightVibrantSwatch();
                    if (swatch == null) {
                        swatch = palette.getVibrantSwatch();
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
                    if (swatch != null) {
                        ThumbnailLoadTarget.this.viewModel.themeColor.postValue(Integer.valueOf(swatch.getRgb()));
                    }
                }
            }
        };
        builder.generate(listener);
    }

    public ThumbnailLoadTarget(PlaylistPlayerViewModel vm) {
        super();
        viewModel = vm;
    }
}
