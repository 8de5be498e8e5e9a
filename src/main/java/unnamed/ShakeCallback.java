package unnamed;

/** Told when the shake view should start or stop listening to the device's movement. */
public interface ShakeCallback {
    void onTrigger();
}
