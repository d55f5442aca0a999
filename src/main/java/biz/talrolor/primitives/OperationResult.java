package biz.talrolor.primitives;

/**
 * Outcome of an operation that the user or the platform may refuse.
 */
public enum OperationResult
{
  SUCCESS,    ///< The operation has completed successfully.
  IMPOSSIBLE, ///< The operation is not possible in principle, and was not attempted.
  CANCELLED,  ///< The operation has been started but canceled (e.g. by the user).
}
