package app.player;

import b.m.a.Picasso;

import com.sellelor.nicotap.nico.PlayerService;

import h.h.d.h_2;

import o.Unit;
import o.z.b.Function0;
import o.z.c.Lambda;

/**
 * Loads the thumbnail URL into a target that colours the notification builder, sets the large icon
 * and reposts the notification.
 */
public final class LoadThumbnailAction extends Lambda implements Function0 {
    public final PlayerService service;
    public final String url;
    public final h_2 builder;

    @Override
    public Object invoke() {
        Picasso.get().load(this.url).into(new ThumbnailTarget(this));
        return Unit.INSTANCE;
    }

    public LoadThumbnailAction(PlayerService service, String url, h_2 builder) {
        super(0);
        this.service = service;
        this.url = url;
        this.builder = builder;
    }
}
