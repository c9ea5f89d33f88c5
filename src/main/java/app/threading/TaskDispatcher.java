/*
 * An Executor that also reports whether work needs dispatching.
 */
package app.threading;

import java.util.concurrent.Executor;

public interface TaskDispatcher extends Executor {
  boolean isDispatchNeeded();
}
