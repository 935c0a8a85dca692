package se.ixsavel.freetv.nova_bg.ui.imageGrid
