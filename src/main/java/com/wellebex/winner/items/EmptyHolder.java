/*
 * Declares an empty class with no fields or methods.
 */
package com.wellebex.winner.items;

class EmptyHolder {
}
