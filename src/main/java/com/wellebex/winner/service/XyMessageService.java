package com.wellebex.winner.service;

/**
 * Message service of the other message-centre mode; it polls the same way.
 */
public class XyMessageService extends HsMessageService {
}
