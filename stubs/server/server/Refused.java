// Back-end replacement (stand-in for the 1778 repair server): a refused request, answered with code 1 and its message.
package server;

public class Refused extends RuntimeException {
    public Refused(String msg) {
        super(msg);
    }
}
