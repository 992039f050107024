/*
 * Function object that returns null for every member it receives.
 */
package com.landabex

object FriendsContentType : (RegisteredMember) -> Any? {
    override fun invoke(member: RegisteredMember): Any? {
        return null
    }
}
