/*
 * Wraps a map of repositories given at construction and returns that same map unchanged.
 */
package app.auth;

import java.util.Map;

public final class RepositoryMap {
    public final Map repositories;

    public RepositoryMap(Map repositories) {
        this.repositories = repositories;
    }

    public final Map getRepositories() {
        return this.repositories;
    }
}
