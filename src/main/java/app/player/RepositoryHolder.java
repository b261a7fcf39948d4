/*
 * Creates one SearchConstants and one UserPageConstants with each holder and exposes them as final
 * fields; separate holders do not share them.
 */
package app.player;

public final class RepositoryHolder {
    @org.jetbrains.annotations.NotNull()
    public final app.nico.fetch.SearchConstants repository = new app.nico.fetch.SearchConstants();
    @org.jetbrains.annotations.NotNull()
    public final app.nico.fetch.UserPageConstants commentRepository = new app.nico.fetch.UserPageConstants();
    
    public RepositoryHolder() {
        super();
    }
}
