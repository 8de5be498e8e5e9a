package unnamed;

/** Told that a view has finished its work. */
public interface FinishCallback {
    void onFinish();
}
