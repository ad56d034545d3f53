/*
 * Carries a TraceBundle as a WidgetModule, stored once at construction as provider.
 */
package app.widget;

import app.restful.result.TraceBundle;

public final class ProviderModule implements WidgetModule {
	public final TraceBundle provider;

	public ProviderModule(final TraceBundle provider) {
		this.provider = provider;
	}
}
