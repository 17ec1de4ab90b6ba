package com.jalrara.easyfund.bean

/**
 * Defaults let it be created empty and filled field by field.
 */
class Banner{
    /*banner authority code*/
    var authorityCode:Int=0
    /*banner title*/
    var title:String=""
    /*banner image url.*/
    var imageUrl:String=""
    /*banner click url*/
    var clickUrl:String=""
    /*banner web rule code*/
    var webRuleCode:String=""
}
