/*
 * Hands a task to the runner's serial dispatcher for execution.
 */
package app.threading;

public final class DispatchUtil {
  public static void dispatch(final MainThreadRunner runner, final Runnable runnable) {
    runner.getDispatcher().execute(runnable);
  }

}
