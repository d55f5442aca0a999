package biz.talrolor.util;

/**
 * Interface that defines general cancellability functionality.
 */
public interface Cancellable
{
    /**
     * Aborts the current operation.
     * @post abortRequested() == true
     */
    public void abort();

    /**
     * Gets the abort flag state.
     * @return true if operation is abort-requested, false otherwise.
     */
    public boolean abortRequested();
}
