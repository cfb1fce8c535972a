/*
 * Rewrites a registrar's component list. Each component whose l() returns a non-null label is
 * replaced with the result of E() around a lambda that calls trace. trace runs
 * component.k().a(provider) between Tracing.begin and Tracing.end. end sits in finally, so it runs
 * even when the call throws. Components without a label pass through unchanged.
 */
package app.registry;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import ta.g_2;
import ta.h_2;
import ta.m_2;

public class TracingComponentRegistrar implements m_2 {

  public static Object trace(String label, g_2 component, h_2 provider) {
    try {
      Tracing.begin(label);
      return component.k().a(provider);
    } finally {
      Tracing.end();
    }
  }

  // components that carry a name get their factory wrapped so that creating them is traced
  @Override
  public List<g_2<?>> a(ComponentRegistrar registrar) {
    List<g_2<?>> tracedComponents = new ArrayList<>();
    for (g_2<?> component : registrar.getComponents()) {
      g_2<?> tracedComponent = component;
      String label = component.l();
      if (label != null) {
        tracedComponent =
            component.E((arguments) -> {
              return trace(label, component, arguments);
            });
      }

      tracedComponents.add(tracedComponent);
    }
    return tracedComponents;
  }
}
