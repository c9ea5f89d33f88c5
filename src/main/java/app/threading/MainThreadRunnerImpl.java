/*
 * Builds three views of task scheduling. getExecutor posts straight to the main looper.
 * getDispatcher runs tasks one at a time, in submission order, on the executor passed to the
 * constructor, and getScope adapts that serial dispatcher for coroutines. post goes through
 * DispatchUtil, so it uses the serial dispatcher and not the main-looper executor.
 */
package app.threading;

import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.CoroutineDispatcher;

import androidx.work.impl.utils.SerialExecutorImpl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadRunnerImpl implements MainThreadRunner{
  final Handler handler;

  private final Executor executor;
  private final SerialExecutorImpl dispatcher;
  private final CoroutineDispatcher scope;

  public MainThreadRunnerImpl(final Executor executor) {
    this.handler = new Handler(Looper.getMainLooper());
    // Runs tasks on the main thread
    this.executor = new Executor() {
      @Override
      public void execute(final Runnable runnable) {
        handler.post(runnable);
      }
    };
    this.dispatcher = new SerialExecutorImpl(executor);
    this.scope = ExecutorsKt.from(dispatcher);
  }

  @Override
  public CoroutineDispatcher getScope() {
    return scope;
  }

  @Override
  public Executor getExecutor() {
    return executor;
  }

  @Override
  public void post(final Runnable runnable) {
     DispatchUtil.dispatch(this, runnable);
  }

  @Override
  public SerialExecutorImpl getDispatcher() {
    return dispatcher;
  }

}
