// Stand-in for the push SDK's internal AppConfig: the members the app's copies call, no more.
package app.push;

/**
 * Stand-in for the push SDK's settings handed to each event handler.
 */
public class AppConfig {
}
