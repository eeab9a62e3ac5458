/*
 * An empty package-private class with no members or behavior.
 */
package com.ixlazo.wakeuprecog.wxapi;

class EmptyPlaceholder {
}
