package com.wellebex.winner.model;

/**
 * A function point kept by RequirementsConfig.
 */
public class FuncObj {
}
