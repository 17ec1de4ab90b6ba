/*
 * Empty class with no members, constructors beyond default, or behaviour.
 */
package com.jalrara.easyfund.service

class PushCoreService
