/*
 * Four urgency levels, whose ordinals run from 0 for LOW to 3 for IMMEDIATE.
 */
package app.task;

public enum Priority  {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
