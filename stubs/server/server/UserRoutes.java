// Back-end replacement (stand-in for the 1778 repair server): the user, address, notice, push setting, news and store calls.
package server;

class UserRoutes {
    static void register(BackendServer server) {
    }
}
