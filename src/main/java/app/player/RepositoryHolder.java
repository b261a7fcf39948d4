package app.player;

/**
 * Creates one instance of each constants holder when it is constructed.
 */
public final class RepositoryHolder {
    @org.jetbrains.annotations.NotNull()
    public final app.nico.fetch.SearchConstants repository = new app.nico.fetch.SearchConstants();
    @org.jetbrains.annotations.NotNull()
    public final app.nico.fetch.UserPageConstants commentRepository = new app.nico.fetch.UserPageConstants();
    /** repository, under the name the live tab checks (Nicotap.getNiconico().live.programs). */
    @org.jetbrains.annotations.NotNull()
    public final app.nico.fetch.SearchConstants programs = repository;
    
    public RepositoryHolder() {
        super();
    }
}
