// Stand-in for the Amap search SDK's SuggestionCity (com.amap.api.services.core). Not the real
// library: this stand-in's search never suggests other cities.
package com.amap.api.services.core;

public class SuggestionCity {
}
