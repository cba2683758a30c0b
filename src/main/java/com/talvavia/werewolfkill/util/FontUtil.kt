package com.talvavia.werewolfkill.util
