/*
 * Declares an abstract application base with no members of its own; it only joins several marker,
 * listener and injection entry-point interfaces, so one application object can be passed wherever
 * any of those types is expected.
 */
package no.calvadex.mobile.application;

import core.CoreMarker;

import app.di.ComponentMarker;

import events.ApplicationEventListener;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint;

public abstract class ApplicationBase implements app.core.ReceiverInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, DataApplication.DataApplicationMarker,
        ComponentMarker, CoreMarker, ApplicationEventListener {

}
