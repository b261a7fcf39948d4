/*
 * A no-argument function object that starts a Picasso load of the thumbnail URL into a
 * ThumbnailTarget. That target's callback later reads this object's service and notification
 * builder to update the notification. Invoking it only starts the load and returns at once.
 */
package app.player;

import com.squareup.picasso.Picasso;

import com.sellelor.nicotap.nico.PlayerService;

import androidx.core.app.NotificationCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadThumbnailAction extends Lambda implements Function0 {
    public final PlayerService service;
    public final String url;
    public final NotificationCompat.Builder builder;

    @Override
    public Object invoke() {
        Picasso.get().load(this.url).into(new ThumbnailTarget(this));
        return Unit.INSTANCE;
    }

    public LoadThumbnailAction(PlayerService service, String url, NotificationCompat.Builder builder) {
        super(0);
        this.service = service;
        this.url = url;
        this.builder = builder;
    }
}
