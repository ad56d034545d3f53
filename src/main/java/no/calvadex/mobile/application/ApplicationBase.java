package no.calvadex.mobile.application;

import core.CoreMarker;

import app.di.ComponentMarker;

import events.ApplicationEventListener;

import lb.d_2;
import lb.k_2;

/**
 * Bundles the marker and listener interfaces that the application class has to implement.
 */
public abstract class ApplicationBase implements ib.a_2, d_2, k_2,
        nb.a_2, DataApplication.DataApplicationMarker,
        ComponentMarker, CoreMarker, ApplicationEventListener {

}
