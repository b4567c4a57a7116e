package net.priletro.assistant.model

// A user's bots as a property, the form some callers use; it only forwards to User.getBots().
val User.bots: MutableList<Bot>?
    get() = getBots()
