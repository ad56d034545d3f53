package injection;

/**
 * Extra dependencies an application may carry besides its component graph (none are set here).
 */
public interface Dependencies {
}
