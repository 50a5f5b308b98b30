/*
 * Declares an empty public class with no fields or methods.
 */
package com.wellebex.winner.items;

public class PlaceholderConfig {
}
