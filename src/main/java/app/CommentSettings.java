package app;

@kotlin.Metadata(d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001:\u0005\u0016\u0017\u0018\u0019\u001aB\u0005\u00a2\u0006\u0002\u0010\u0002R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0003\u0010\u0005R\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0011\u0010\n\u001a\u00020\u000b\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0011\u0010\u000e\u001a\u00020\u000f\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u0011R\u0011\u0010\u0012\u001a\u00020\u0013\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0015\u00a8\u0006\u001b", d2 = {"Lcom/sellelor/nicotap/Comment;",
        "", "()V", "isHidden", "Lcom/sellelor/nicotap/Comment$IsHidden;", "()Lcom/sellelor/nicotap/Comment$IsHidden;",
        "iyayo", "Lcom/sellelor/nicotap/Comment$Iyayo;", "getIyayo", "()Lcom/sellelor/nicotap/Comment$Iyayo;",
        "opacity", "Lcom/sellelor/nicotap/Comment$Opacity;", "getOpacity", "()Lcom/sellelor/nicotap/Comment$Opacity;",
        "scale", "Lcom/sellelor/nicotap/Comment$Scale;", "getScale", "()Lcom/sellelor/nicotap/Comment$Scale;", "speed",
        "Lcom/sellelor/nicotap/Comment$Speed;", "getSpeed", "()Lcom/sellelor/nicotap/Comment$Speed;", "IsHidden",
        "Iyayo", "Opacity", "Scale", "Speed", "app_release"}, mv = {1, 1, 16})
public final class CommentSettings {
    public final IsHiddenKey isHidden = new IsHiddenKey();
    public final IyayoKey iyayo = new IyayoKey();
    public final OpacityKey opacity = new OpacityKey();
    public final ScaleKey scale = new ScaleKey();
    public final SpeedKey speed = new SpeedKey();

    public static final class ScaleKey {
        public final String key = "settings.comment.scale";
    }

    public static final class IyayoKey {
        public final String key = "settings.comment.iyayo";
    }

    public static final class OpacityKey {
        public final String key = "settings.comment.opacity";
    }

    public static final class IsHiddenKey {
        public final String key = "settings.comment.is_hidden";
    }

    public static final class SpeedKey {
        public final String key = "settings.comment.speed";
    }
}
