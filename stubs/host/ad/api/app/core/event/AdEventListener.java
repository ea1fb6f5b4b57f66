package host.ad.api.app.core.event;

/**
 * Stand-in for the host ad API's ad event listener (type only).
 */
public interface AdEventListener {
}
