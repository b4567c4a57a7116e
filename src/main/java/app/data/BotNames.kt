package app.data

/**
 * First names for new bots (Bot.randomizeNewName): the constant's name becomes the bot's name.
 */
enum class FemaleNames {
    Alice, Chloe, Clara, Emma, Grace, Hannah, Isabel, Julia, Laura, Mia, Nora, Olivia, Sofia, Zoe
}

enum class MaleNames {
    Adam, Daniel, David, Ethan, Felix, George, Henry, Jacob, Leo, Lucas, Max, Noah, Oliver, Victor
}

enum class NeutralNames {
    Alex, Ariel, Avery, Casey, Jamie, Jordan, Kai, Morgan, Quinn, Riley, Robin, Sam, Skyler, Taylor
}
