// Back-end replacement (stand-in for the 1778 repair server): the device, maintenance, repair, task and tool calls.
package server;

class DeviceRoutes {
    static void register(BackendServer server) {
    }
}
