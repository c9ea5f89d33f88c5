package app.threading;

import scope.ScopeFactory;
import scope.TaskScope;

import dispatch.ExecutorDispatcher;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadRunnerImpl implements MainThreadRunner{
  final Handler handler;

  private final Executor executor;
  private final ExecutorDispatcher dispatcher;
  private final TaskScope scope;

  /**
   * The handler is bound to the main looper, so tasks run on the main thread whichever thread
   * builds this object.
   */
  public MainThreadRunnerImpl(final Executor executor) {
    this.handler = new Handler(Looper.getMainLooper());
    // Runs tasks on the main thread
    this.executor = new Executor() {
      @Override
      public void execute(final Runnable runnable) {
        // Posts to the back of the main queue, so a task never runs inline, even when called from
        // the main thread.
        handler.post(runnable);
      }
    };
    this.dispatcher = new ExecutorDispatcher(executor);
    this.scope = ScopeFactory.from(dispatcher);
  }

  @Override
  public TaskScope getScope() {
    return scope;
  }

  @Override
  public Executor getExecutor() {
    return executor;
  }

  @Override
  public void post(final Runnable runnable) {
     // Goes through the dispatcher, not the handler executor above.
     DispatchUtil.dispatch(this, runnable);
  }

  @Override
  public ExecutorDispatcher getDispatcher() {
    return dispatcher;
  }

}
