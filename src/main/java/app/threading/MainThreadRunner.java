/*
 * Exposes one scheduling target as an executor, a serial dispatcher and a coroutine dispatcher,
 * plus a post shortcut.
 */
package app.threading;

import kotlinx.coroutines.CoroutineDispatcher;

import java.util.concurrent.Executor;

public interface MainThreadRunner {
  CoroutineDispatcher getScope();
  Executor getExecutor();
  TaskDispatcher getDispatcher();
  void post(final Runnable runnable);
}
