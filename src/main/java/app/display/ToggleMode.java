/*
 * Declares three constants whose order fixes ordinals: On 0, Off 1, Auto 2.
 */
package app.display;

public enum ToggleMode {
  /**
   * valueOf matches these mixed-case names exactly, so "ON" or "auto" throws
   * IllegalArgumentException.
   */
  On, Off, Auto
}
