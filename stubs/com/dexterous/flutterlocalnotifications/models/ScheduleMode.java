// Stand-in for the local-notifications plug-in's schedule mode (no registry serves it).
package com.dexterous.flutterlocalnotifications.models;

/**
 * Has only two constants; the plug-in's enum also has alarmClock, inexact and
 * inexactAllowWhileIdle.
 */
public enum ScheduleMode {
    exact,
    exactAllowWhileIdle
}
