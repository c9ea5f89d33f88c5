/*
 * Plain mutable holder: each setter stores its value unchecked and each getter returns the last
 * value stored, with no link between the flags and the result, so any mix, such as hidden and
 * autoStart both true, is accepted.
 */
package app.task;

/**
 * Flag holder for a task plus its Result. All flags start false and result starts null until set.
 */
public class Task {

    private Result result;
    private boolean hidden;
    private boolean autoStart;
    private boolean enabled;

    public Result getResult() {
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }


}
