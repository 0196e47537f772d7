/*
 * Role tiers for minions, each pairing a numeric id with a translation key. The id sets stat
 * scaling and periodic healing in EntityTitanMinion, and it is the value saved to NBT.
 */
package net.renvizo.thetitans.entity.minion;

import net.minecraft.util.text.translation.I18n;

public enum EnumMinionType
{
    LOYALIST(0, "minion.loyalist"),
    PRIEST(1, "minion.priest"),
    ZEALOT(2, "minion.zealot"),
    BISHOP(3, "minion.bishop"),
    TEMPLAR(4, "minion.templar"),
    GUARDIAN(5, "minion.guardian"),
    ARBITRATOR(6, "minion.arbitrator"),
    GRANDMASTER(7, "minion.grandmaster"),
    LORD(8, "minion.lord"),
    SPECIAL(9, "minion.special"),
    DEMITITAN(10, "minion.demontitan");

    private final int id;
    private final String translationKey;

    EnumMinionType(int id, String translationKey)
    {
        this.id = id;
        this.translationKey = translationKey;
    }

    public int getId()
    {
        return id;
    }

    public String getTranslationKey()
    {
        return translationKey;
    }

    public String getDisplayName()
    {
        return I18n.func_74838_a(translationKey);
    }

    /**
     * A linear search by id; any unmatched value, such as -1 or 11, falls back to LOYALIST.
     */
    public static EnumMinionType fromTier(int tier)
    {
        for (EnumMinionType type : values())
        {
            if (type.id == tier)
                return type;
        }
        return LOYALIST;
    }
}
