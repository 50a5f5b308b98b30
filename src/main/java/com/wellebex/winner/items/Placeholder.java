/*
 * An empty package-private class with no fields or methods.
 */
package com.wellebex.winner.items;

class Placeholder {
}
