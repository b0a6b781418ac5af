/*
 * Declares an empty class with no fields or methods.
 */
package com.quaradex.parent.fragment;

public class PlaceholderFragment {
}
