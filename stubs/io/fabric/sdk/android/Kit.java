// Stand-in for the Fabric SDK's kit base type: a service that Fabric.with is given.
package io.fabric.sdk.android;

public abstract class Kit {
}
