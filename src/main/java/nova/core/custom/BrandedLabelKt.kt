package nova.core.custom
