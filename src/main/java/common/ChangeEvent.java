/*
 * Declares the one accessor every posted change carries: the action string that names it.
 */
package common;

/**
 * The type the bookmark lists subscribe to. FontEvent implements it, so EventBus hands those
 * lists every FontEvent posted, e.g. the "kS1O" reload.
 */
public interface ChangeEvent {
    String getAction();
}
