package com.jalrara.easyfund.event

/**
 * Posted when there are no favourites to show (logged out, or the request failed).
 */
class FavEmptyEvent
