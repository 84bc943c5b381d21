package app.push;

/**
 * Stand-in for the push SDK's settings handed to each event handler.
 */
public class AppConfig {
}
