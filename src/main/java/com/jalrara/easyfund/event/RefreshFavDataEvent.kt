package com.jalrara.easyfund.event

/**
 * Asks the favourites page to load its lists again.
 */
class RefreshFavDataEvent
