package app.follow;

import b.d.b.d.g.a.ug;

import b.d.d.j_2;

import com.sellelor.nicotap.nico.VideoInfo;
import com.sellelor.nicotap.nico.mylist.entity.uploadedvideo.UploadedVideoFull;
import com.sellelor.nicotap.nico.mylist.entity.uploadedvideo.X;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import l.a.g_2;

import media.ThumbnailUrls;

import o.f0.k_2;
import o.z.c.i_2;

import r.f;
import r.j0;
import r.l0;

public final class UploadedVideoCallback implements r.g_2 {
    public final g_2 emitter;

    @Override
    public void a(f call, IOException e) {
        if (call == null) {
            i_2.a("call");
            throw null;
        } else if (e != null) {
            this.emitter.a(e);
        } else {
            i_2.a("e");
            throw null;
        }
    }

    @Override
    public void a(f call, j0 response) {
        if (call == null) {
            i_2.a("call");
            throw null;
        } else if (response != null) {
            try {
                // When this check fails, the emitter gets one Exception carrying the message below
                // and nothing else.
                if (!response.d()) {
                    this.emitter.a(new Exception("マイリストの取得に失敗しました"));
                    return;
                }
                String body = null;
                l0 responseBody = response.m;
                if (responseBody != null) {
                    body = responseBody.i();
                }
                Iterable<X> list = new j_2().a(body, UploadedVideoFull.class).getList();
                Collection videos = new ArrayList(ug.a(list, 10));
                for (X x : list) {
                    String separator = ":";
                    // The minutes:seconds form is the only one handled: "4:05" gives 4 * 60 + 5 =
                    // 245 seconds.
                    List parts = k_2.a(x.getLength(), new String[]{separator}, false, 0, 6);
                    // length is given as minutes:seconds
                    int lengthSeconds = ((Integer.parseInt((String) parts.get(0)) * 60) + Integer.parseInt((String) parts.get(1))) * 1;
                    // The date is read in the device's default time zone. A malformed date or
                    // number throws, and the catch below reports it instead of emitting a partial
                    // list.
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(x.getFirst_retrieve());
                    // Milliseconds become whole epoch seconds: 1500000000999 gives 1500000000.
                    videos.add(new VideoInfo(x.getTitle(), x.getId(), ThumbnailUrls.resolve(x.getThumbnail_url(), x.getId()), Integer.parseInt(x.getNum_res()), Integer.parseInt(x.getView_counter()), Integer.parseInt(x.getMylist_counter()), lengthSeconds, (date.getTime() / 1000) * 1, -1));
                }
                // Every entry goes out together as one list, and only after all of them have
                // converted.
                this.emitter.a(videos);
                this.emitter.a();
            } catch (Exception e) {
                this.emitter.a(e);
            }
        } else {
            i_2.a("response");
            throw null;
        }
    }

    public UploadedVideoCallback(g_2 emitter) {
        this.emitter = emitter;
    }
}
