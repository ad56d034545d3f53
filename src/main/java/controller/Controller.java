package controller;

/**
 * A part of an activity's behaviour registered with ActivityControllerBase.addController.
 */
public interface Controller {
}
